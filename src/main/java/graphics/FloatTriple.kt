/*
 * Pairs a read-only x,y position with a float value.
 */
package graphics

class FloatTriple (
    val x :Float,
    val y :Float,
    val value :Float
) {
}
