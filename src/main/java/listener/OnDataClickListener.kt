package listener

import app.listener.ItemClickCallback

/** Told which item of type [T] was clicked (with the view clicked), as an [ItemClickCallback]. */
interface OnDataClickListener<T> : ItemClickCallback<T>
