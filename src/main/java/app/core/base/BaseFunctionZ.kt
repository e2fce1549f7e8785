/*
 * Declares an abstract class with no members that extends u_2.
 */
package app.core.base

import kotlin.jvm.internal.u_2

abstract class BaseFunctionZ : u_2()
