// Stand-in for Firebase Crashlytics' static session data (the app, OS and device facts sent with
// a new session; firebase-crashlytics is not served). It is only carried to the native handler.
package p8;

public class c0_2 {
}
