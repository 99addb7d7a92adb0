/*
 * Starts a FileTreeWalk from this file in a chosen direction, with top-down as the default. The
 * two shortcuts fix the direction and delegate to walk.
 */
package unnamed

import java.io.File
import kotlin.io.walk as stdlibWalk

/**
 * Traverses this directory tree walking down or up.
 *
 * @param direction walking direction, top-down or bottom-up.
 */
public fun File.walk(direction: FileWalkDirection = FileWalkDirection.TOP_DOWN): FileTreeWalk {
    return this.stdlibWalk(direction)
}

/**
 * Walks this directory tree starting from the top.
 */
public fun File.walkTopDown(): FileTreeWalk = walk(FileWalkDirection.TOP_DOWN)

/**
 * Walks this directory tree starting from the bottom.
 */
public fun File.walkBottomUp(): FileTreeWalk = walk(FileWalkDirection.BOTTOM_UP)
