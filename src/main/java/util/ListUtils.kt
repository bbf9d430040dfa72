package util

/** True when both are null, or hold equal elements in the same order. */
fun isSameList(first: List<Any?>?, second: List<Any?>?): Boolean = first == second
