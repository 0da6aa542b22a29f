// Stands in for the image viewer library's Photo (shortened name): one item the viewer pages through.
package g7

interface e
