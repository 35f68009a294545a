/* Stand-in: the attribution SDK's LogLevel under the short name the app calls; hands on to the real SDK. */
package e.a.a;

public enum h0 {
    SUPRESS
}
