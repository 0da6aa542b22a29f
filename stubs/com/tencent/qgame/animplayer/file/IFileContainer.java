// Stand-in for VAP's IFileContainer: the file an AnimView plays.
package com.tencent.qgame.animplayer.file;

import java.io.File;

public interface IFileContainer {
    File getFile();
}
