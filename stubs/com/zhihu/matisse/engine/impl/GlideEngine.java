// Stand-in for Matisse's built-in Glide image engine: the picker stand-in shows no grid, so it loads nothing.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
