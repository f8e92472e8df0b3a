/*
 * Holds a nested final subclass whose static initializer runs once, when that subclass is loaded.
 * It builds two empty span-count maps, passes each with a label to b.b.a.a.d.s.a_2.b, and wraps a
 * HashMap copy of each as unmodifiable. It then hands both copies to OpenCensus
 * PerSpanNameSummary.create.
 */
package c.b.e.u;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class c_2 {

    // Implementation backed by empty sampled-span counts.
    public static final class b_2 extends c_2 {
        static {
            Map latencySpans = Collections.emptyMap();
            Map errorSpans = Collections.emptyMap();
            b.b.a.a.d.s.a_2.b(latencySpans, "numbersOfLatencySampledSpans");
            // The fresh HashMap wrapped as unmodifiable means the map given to create cannot be
            // changed through either reference.
            Map latencySpansCopy = Collections.unmodifiableMap(new HashMap<>(latencySpans));
            b.b.a.a.d.s.a_2.b(errorSpans, "numbersOfErrorSampledSpans");
            Map errorSpansCopy = Collections.unmodifiableMap(new HashMap<>(errorSpans));
            io.opencensus.trace.export.SampledSpanStore.PerSpanNameSummary.create(latencySpansCopy, errorSpansCopy);
        }

        private b_2() {
            new HashSet<>();
        }
    }

    public abstract static class c_3 {}
}
