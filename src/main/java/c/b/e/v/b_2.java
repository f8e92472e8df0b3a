package c.b.e.v;

public abstract class b_2 {
    public static final b_2 a = new b_3();

    public abstract a_2 a();

    // No-op implementation.
    public static final class b_3 extends b_2 {

        private b_3() {}

        // Returns the no-op implementation of a_2.
        @Override
        public a_2 a() {
            return a_2.a;
        }
    }
}
