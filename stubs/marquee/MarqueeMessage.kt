// Stand-in for the marquee view library's message type: an item that gives the text a marquee scrolls.
package marquee

interface MarqueeMessage {
    fun marqueeMessage(): CharSequence
}
