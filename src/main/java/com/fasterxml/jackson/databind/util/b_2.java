/*
 * Bundles lazily created helpers, one for each primitive array type from boolean[] to double[],
 * each an m_2 subclass whose a(int) returns a new array of the requested length. A b_2 creates
 * each helper on the first call to its getter and returns that same object on later calls, so
 * callers sharing one b_2 share the helpers. The static a(Object) wraps an array in an object
 * whose equals compares another array with it element by element.
 */
package com.fasterxml.jackson.databind.util;

import java.lang.reflect.Array;

public final class b_2 {

    /**
     * Field names do not follow the getters: c holds the h_2 (short[]), d the f (int[]), e the g_2
     * (long[]), f the e_2 (float[]) and g the d_2 (double[]).
     */
    private b_3 a;
    private c_2 b;
    private h_2 c;
    /**
     * Inside b_2 the simple name f means the nested int[] helper, not the top-level OutputStream
     * class f of this package.
     */
    private f d;
    private g_2 e;
    private e_2 f;
    private d_2 g;

    public b_2() {
        this.a = null;
        this.b = null;
        this.c = null;
        this.d = null;
        this.e = null;
        this.f = null;
        this.g = null;
    }

    /**
     * val must be an array, since Array.getLength throws IllegalArgumentException for anything
     * else; its length and class are read once, when the wrapper is made.
     */
    public static Object a(Object val) {
        int length = Array.getLength(val);
        final Class<?> arrayType = val.getClass();
        return new Object() {
            @Override
            public boolean equals(Object other) {
                if (other == this) return true;
                // other must pass g_2.H against val's runtime class before its length or elements
                // are read.
                if (!com.fasterxml.jackson.databind.util.g_2.H(other, arrayType)) return false;
                if (Array.getLength(other) != length) return false;
                // Array.get boxes primitive elements, so they are compared with equals. For
                // example, with val {1, 2} and other {1, 3}, index 1 compares 2 with 3 and false
                // is returned.
                for (int i = 0; i < length; ++i) {
                    Object e1 = Array.get(val, i);
                    Object e2 = Array.get(other, i);
                    if ((e1 == e2) || (e1 == null)) {
                        continue;
                    }
                    if (!e1.equals(e2)) {
                        return false;
                    }

                }
                return true;
            }
        };
    }
    public b_3 b() {
        if (this.a == null) {
            this.a = new b_3();
        }
        return this.a;
    }

    public c_2 c() {
        if (this.b == null) {
            this.b = new c_2();
        }
        return this.b;
    }

    public d_2 d() {
        if (this.g == null) {
            this.g = new d_2();
        }
        return this.g;
    }

    public e_2 e() {
        if (this.f == null) {
            this.f = new e_2();
        }
        return this.f;
    }

    public f f() {
        if (this.d == null) {
            this.d = new f();
        }
        return this.d;
    }

    public g_2 g() {
        if (this.e == null) {
            this.e = new g_2();
        }
        return this.e;
    }

    public h_2 h() {
        if (this.c == null) {
            this.c = new h_2();
        }
        return this.c;
    }

    /**
     * Each helper's a(int) returns a fresh array holding the type's default values (false or
     * zero); a negative length throws NegativeArraySizeException.
     */
    public static final class b_3 extends m_2<boolean[]> {
        @Override
        public final boolean[] a(int paramInt) {
            return new boolean[paramInt];
        }
    }

    public static final class c_2 extends m_2<byte[]> {
        @Override
        public final byte[] a(int paramInt) {
            return new byte[paramInt];
        }
    }

    public static final class h_2 extends m_2<short[]> {
        @Override
        public final short[] a(int paramInt) {
            return new short[paramInt];
        }
    }

    public static final class f extends m_2<int[]> {
        @Override
        public final int[] a(int paramInt) {
            return new int[paramInt];
        }
    }

    public static final class g_2 extends m_2<long[]> {
        @Override
        public final long[] a(int paramInt) {
            return new long[paramInt];
        }
    }

    public static final class e_2 extends m_2<float[]> {
        @Override
        public final float[] a(int paramInt) {
            return new float[paramInt];
        }
    }

    public static final class d_2 extends m_2<double[]> {
        @Override
        public final double[] a(int paramInt) {
            return new double[paramInt];
        }
    }

}
