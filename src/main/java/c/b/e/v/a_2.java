package c.b.e.v;

import c.b.e.l;

public abstract class a_2 {
    public static final b_2 a = new b_2();

    public abstract l a(byte[] bytes);

    public abstract byte[] a(l spanContext);

    // No-op implementation.
    public static final class b_2 extends a_2 {

        private b_2() {}

        /**
         * Returns the empty value l.e for any input, after the null check.
         */
        @Override
        public l a(byte[] bytes) {
            b.b.a.a.d.s.a_2.b(bytes, "bytes");
            return l.e;
        }

        /**
         * Always returns a new empty array.
         */
        @Override
        public byte[] a(l spanContext) {
            b.b.a.a.d.s.a_2.b(spanContext, "spanContext");
            return new byte[0];
        }
    }
}
