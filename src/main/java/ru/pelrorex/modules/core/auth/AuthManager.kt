/*
 * Holds the signed-in user and announces sign-in and sign-out on stateChanges as true and false.
 * signIn delegates to SignInService and stores the returned user before the id reaches the
 * subscriber.
 */
package ru.pelrorex.modules.core.auth

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

data class User(val id: Long, val name: String, val avatar: String?)

interface SignInService {
    fun signIn(): Single<User>
}

class AuthManager(private val signInService: SignInService) {

    /** The signed-in user; a nameless user with id 0 while signed out. */
    var user = SIGNED_OUT
        private set

    /**
     * This is an identity check, so a real user equal in value to the sentinel (id 0, empty name,
     * no avatar) still counts as signed in.
     */
    val isUserAuthorized get() = user !== SIGNED_OUT

    /**
     * A PublishSubject replays nothing, so subscribers learn only of changes made after they
     * subscribe.
     */
    private val stateChanges = PublishSubject.create<Boolean>()

    fun onAuthorizationStateChanged(): Observable<Boolean> = stateChanges

    /** Emits the user id at once when signed in, else after sign-in. */
    @JvmOverloads
    fun continueAfterLogin(action: String? = null, screen: String? = null): Observable<Long> =
        if (isUserAuthorized) Observable.just(user.id) else signIn()

    fun signIn(): Observable<Long> = signInService.signIn()
        .doOnSuccess {
            user = it
            stateChanges.onNext(true)
        }
        .map { it.id }
        .toObservable()

    fun signOut() {
        user = SIGNED_OUT
        stateChanges.onNext(false)
    }

    private companion object {
        val SIGNED_OUT = User(0, "", null)
    }
}
