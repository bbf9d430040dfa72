/*
 * Declares one callback that receives a request's result as a map of named values.
 */
package callback

/** Told the result of a data request, such as a loaded ad. */
interface DataCallbackEvent {
    fun onDataCallback(obj: HashMap<String, Any>)
}
