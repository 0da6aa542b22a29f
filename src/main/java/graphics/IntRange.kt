/*
 * Holds an integer span as a start location and a length.
 */
package graphics

class IntRange (
    val location :Int ,
    val length:Int

) {
}
