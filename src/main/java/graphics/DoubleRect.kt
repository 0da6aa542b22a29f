/*
 * Holds a rectangle as an origin plus a width and height in doubles.
 */
package graphics

class DoubleRect(val x: Double, val y: Double, val width: Double, val height: Double)
