/*
 * Avatar item type for the mike list, adding nothing to its parent.
 */
package com.valvavia.sly.android.adapter.home

import com.valvavia.sly.android.adapter.StBaseAdapter

class MikeAvatarItem : StBaseAdapter.AdapterItem()
