/*
 * Wraps an optional t serializer and an optional k deserializer for one type token into an x, and
 * provides the b_2 factory that creates such wrappers. When one side is missing, that direction
 * goes to another x obtained from the f instance by passing this wrapper's factory; that x is
 * fetched once and cached. The nested a_2 forwards its three a calls to the same f instance and is
 * passed as the extra argument to both the serializer and the deserializer.
 */
package com.google.gson.a.a;

import com.google.gson.p;
import com.google.gson.s;
import com.google.gson.t;
import com.google.gson.x;
import com.google.gson.y;

import java.io.IOException;
import java.lang.reflect.Type;

public final class l<T> extends x<T> {
    /**
     * Holds the cached result of b(); it stays null until a direction without its own handler is
     * first used.
     */
    private x<T> g;
    private final l<T>.a_2 f = new a_2();
    private final t<T> b;
    private final com.google.gson.k<T> c;
    final com.google.gson.f a;
    private final com.google.gson.b.a_2<T> d;
    private final y e;

    private final class a_2 implements com.google.gson.j, s {
        private a_2() {
        }

        @Override
        public com.google.gson.l a(Object src) {
            return l.this.a.a(src);
        }

        @Override
        public com.google.gson.l a(Object src, Type typeOfSrc) {
            return l.this.a.a(src, typeOfSrc);
        }

        @Override
        public <R> R a(com.google.gson.l json, Type typeOfT) throws p {
            return l.this.a.a(json, typeOfT);
        }
    }

    private static final class b_2 implements y {
        private final com.google.gson.b.a_2<?> a;
        private final boolean b;
        private final Class<?> c;
        private final t<?> d;
        private final com.google.gson.k<?> e;

        b_2(Object object, com.google.gson.b.a_2<?> typeToken, boolean matchRawType, Class<?> hierarchyType) {
            // The single object may implement t, k or both; each interface it implements is kept
            // and the other field is left null. Whether at least one is set is passed to
            // com.google.gson.a.a_2.a.
            this.d = object instanceof t ? (t) object : null;
            this.e = object instanceof com.google.gson.k ? (com.google.gson.k) object : null;
            com.google.gson.a.a_2.a(this.d != null || this.e != null);
            this.a = typeToken;
            this.b = matchRawType;
            this.c = hierarchyType;
        }

        // Matches the exact type token, optionally its raw type, or else any subtype of the hierarchy type
        @Override
        public <T> x<T> a(com.google.gson.f gson, com.google.gson.b.a_2<T> type) {
            // Each new l gets this factory as its skip-past value, which b() later hands back to
            // f.
            return (this.a != null ? this.a.equals(type) || this.b && this.a.getType() == type.getRawType() : this.c.isAssignableFrom(type.getRawType())) ? new l(this.d, this.e, gson, type, this) : null;
        }
    }

    public l(t<T> serializer, com.google.gson.k<T> deserializer, com.google.gson.f gson, com.google.gson.b.a_2<T> typeToken, y skipPast) {
        this.b = serializer;
        this.c = deserializer;
        this.a = gson;
        this.d = typeToken;
        this.e = skipPast;
    }

    @Override
    public T b(com.google.gson.c.a_2 in) throws IOException {
        // With no deserializer, reading is delegated entirely.
        if (this.c == null) {
            return b().b(in);
        }
        com.google.gson.l jsonElement = com.google.gson.a.k.a(in);
        // Elements whose s() check is true are read as null without calling the deserializer.
        if (jsonElement.s()) {
            return null;
        }
        return (T) this.c.a(jsonElement, this.d.getType(), this.f);
    }

    @Override
    public void a(com.google.gson.c.d_2 out, T value) throws IOException {
        if (this.b == null) {
            b().a(out, value);
        } else if (value == null) {
            out.f();
        } else {
            com.google.gson.a.k.a(this.b.a(value, this.d.getType(), this.f), out);
        }
    }

    // Lazily looks up the next adapter after this factory
    private x<T> b() {
        x<T> d = this.g;
        if (d != null) {
            return d;
        }
        // Passes e together with the token, so the lookup is told which factory produced this
        // wrapper.
        d = this.a.a(this.e, this.d);
        this.g = d;
        return d;
    }

    public static y a(com.google.gson.b.a_2<?> exactType, Object typeAdapter) {
        // Exact match only: the requested token must equal exactType.
        return new b_2(typeAdapter, exactType, false, null);
    }

    public static y b(com.google.gson.b.a_2<?> exactType, Object typeAdapter) {
        // True only when getType() and getRawType() return the same object; b_2 then also accepts
        // requests whose raw type equals that type.
        boolean matchRawType = exactType.getType() == exactType.getRawType();
        return new b_2(typeAdapter, exactType, matchRawType, null);
    }

    /**
     * Matches any requested raw type assignable to hierarchyType, subclasses included.
     */
    public static y a(Class<?> hierarchyType, Object typeAdapter) {
        return new b_2(typeAdapter, null, false, hierarchyType);
    }
}
