// Stand-in for VAP's FileContainer.
package com.tencent.qgame.animplayer.file;

import java.io.File;

public class FileContainer implements IFileContainer {
    private final File file;

    public FileContainer(File file) {
        this.file = file;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public String toString() {
        return file.toString();
    }
}
