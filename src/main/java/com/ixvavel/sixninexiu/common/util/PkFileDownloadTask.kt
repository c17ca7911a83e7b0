/*
 * For each entry in the owner's pkBgFiles, in list order, asks the owner to open that PK SVGA file
 * under one fixed base path.
 */
package com.ixvavel.sixninexiu.common.util

internal class PkFileDownloadTask(svgaResourceManager: SvgaResourceManager):Runnable {
    private val owner =svgaResourceManager
    override fun run() {
        for (i in owner.pkBgFiles) {
            owner.openPkFileSvga("https://img.img.livestream.example/resource/mobile/pkFile/",i)
        }
    }
}
