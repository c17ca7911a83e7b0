/*
 * Holds a source file, a target directory and a file name, and passes all three to
 * RoomNavigator.copyFile when run. This lets the copy be handed off as a task and run later.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import java.io.File;

final class GiftFileCopyTask implements Runnable {

    final File file;
    final String directory;
    final String fileName;

    @Override
    public final void run() {
        RoomNavigator.copyFile(file, directory, fileName);
    }

    GiftFileCopyTask(File file, String directory, String fileName) {
        this.file = file;
        this.directory = directory;
        this.fileName = fileName;
    }
}
