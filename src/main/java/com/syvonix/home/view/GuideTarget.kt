/*
 * GuideTarget declares no members, constructor parameters or behavior.
 */
package com.syvonix.home.view

class GuideTarget
