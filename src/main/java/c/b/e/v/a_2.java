/*
 * Declares a two-way conversion between SpanContext and byte arrays, and exposes a shared no-op
 * instance in field a. After its argument goes through b.b.a.a.d.s.a_2.b, the no-op always parses
 * to SpanContext.INVALID and always serializes to an empty array.
 */
package c.b.e.v;

import io.opencensus.trace.SpanContext;

public abstract class a_2 {
    public static final b_2 a = new b_2();

    public abstract SpanContext a(byte[] bytes);

    public abstract byte[] a(SpanContext spanContext);

    // No-op implementation.
    public static final class b_2 extends a_2 {

        private b_2() {}

        /**
         * Returns SpanContext.INVALID for any input, after the null check.
         */
        @Override
        public SpanContext a(byte[] bytes) {
            b.b.a.a.d.s.a_2.b(bytes, "bytes");
            return SpanContext.INVALID;
        }

        @Override
        public byte[] a(SpanContext spanContext) {
            b.b.a.a.d.s.a_2.b(spanContext, "spanContext");
            // A new zero-length array is built on every call, so no two callers receive the same
            // array object.
            return new byte[0];
        }
    }
}
