// Stand-in for the sign-in service. This build has no sign-in screen: when the app asks to sign in,
// one fixed local test user is signed in at once; nothing signs in without being asked.
package ru.pelrorex.stubs

import io.reactivex.Single
import ru.pelrorex.modules.core.auth.SignInService
import ru.pelrorex.modules.core.auth.User

class LocalSignInService : SignInService {
    override fun signIn(): Single<User> = Single.fromCallable { User(1L, "Test User", null) }
}
