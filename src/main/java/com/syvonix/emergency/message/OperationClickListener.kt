/*
 * Declares a member-less interface that an overload of the view's options-click setter accepts.
 */
package com.syvonix.emergency.message

interface OperationClickListener
