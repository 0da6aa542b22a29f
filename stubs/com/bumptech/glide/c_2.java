// Stand-in for Glide under its shortened name c_2.
package com.bumptech.glide;

public class c_2 extends Glide {
}
