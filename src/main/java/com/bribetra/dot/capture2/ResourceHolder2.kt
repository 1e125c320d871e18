/*
 * Wraps an Android Resources instance in a single internal value.
 */
package com.bribetra.dot.capture2

import android.content.res.Resources

internal class ResourceHolder2(val resources: Resources)
