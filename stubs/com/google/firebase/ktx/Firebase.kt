// Stand-in for Firebase's Kotlin entry point (firebase-common-ktx; not taken in here): the receiver of the
// `Firebase.auth`, `Firebase.storage`, ... properties of the Firebase stand-ins.
package com.google.firebase.ktx

object Firebase
