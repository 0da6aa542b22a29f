package com.valvavia.sly.android.adapter

/**
 * The preview strip of a mobile game's detail page: its videos and banner images.
 */
class MobileGamePreviewAdapter : GameDetailPreviewAdapter()
