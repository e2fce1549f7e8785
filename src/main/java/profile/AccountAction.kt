package profile

/** What the account settings run once the user has reauthenticated. */
enum class AccountAction {
    DELETE_ACCOUNT,
    CHANGE_EMAIL,
    CHANGE_PASSWORD
}
