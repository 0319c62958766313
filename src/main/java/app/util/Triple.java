/*
 * Holds three ints named major, minor and patch, fixed at construction; it defines no comparison
 * or equality.
 */
package app.util;

public class Triple {
    public final int major;
    public final int minor;
    public final int patch;

    public Triple(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
