package extensions

/** The text without its grouping commas: "15,000" -> "15000". */
fun stripFormatting(text: CharSequence): String = text.toString().replace(",", "")
