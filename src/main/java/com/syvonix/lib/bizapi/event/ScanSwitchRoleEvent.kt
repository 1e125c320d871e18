/*
 * Carries no fields, so subscribers act on its type alone.
 */
package com.syvonix.lib.bizapi.event

class ScanSwitchRoleEvent
