/*
 * Outcomes of a login or signup attempt, covering success and error cases.
 */
package com.evrerio.evrerio

enum class AuthResult {
    LOGGED_IN,
    SIGNED_UP,
    LOGIN_ERROR,
    SIGNUP_ERROR,
    WRONG_PROVIDER,
    UNKNOWN_ERROR,
    SIGNUP_REQUIRED
}
