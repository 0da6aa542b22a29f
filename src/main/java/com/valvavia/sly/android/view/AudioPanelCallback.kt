package com.valvavia.sly.android.view

import java.io.File

/** What the audio panel reports to its host: a finished recording, or one given up. */
interface AudioPanelCallback {
    fun onRecordAbort() {}

    fun onAudioFinished(file: File, duration: Long)
}
