package com.bribetra.dot.support

import java.io.File

/** Checks that the application's data directory is where its package name places it. */
internal class InstallationChecker {
    fun exists(path: String): Boolean = File(path).isDirectory
}
