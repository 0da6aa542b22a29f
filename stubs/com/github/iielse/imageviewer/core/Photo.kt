// Stands in for the image viewer library's Photo: one item the viewer pages through.
package com.github.iielse.imageviewer.core

interface Photo
