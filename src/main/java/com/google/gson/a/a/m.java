/*
 * Reads through a fixed x; when writing, it may switch to one looked up for the value's runtime
 * class. If that lookup yields an i.a_2 while the held x is not one, the held x is kept.
 */
package com.google.gson.a.a;

import com.google.gson.x;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class m<T> extends x<T> {
    private final com.google.gson.f a;
    private final x<T> b;
    private final Type c;

    m(com.google.gson.f gson, x<T> typeAdapter, Type declaredType) {
        this.a = gson;
        this.b = typeAdapter;
        this.c = declaredType;
    }

    @Override
    public T b(com.google.gson.c.a_2 in) throws IOException {
        return this.b.b(in);
    }

    @Override
    public void a(com.google.gson.c.d_2 out, T value) throws IOException {
        x chosen = this.b;
        Type runtimeType = a(this.c, value);
        // For declared type Number and value Integer 5, the runtime type is Integer.class, which
        // differs, so a new lookup is made. A null value keeps the declared type and uses b.
        if (runtimeType != this.c) {
            chosen = this.a.a(com.google.gson.b.a_2.get(runtimeType));
            if (chosen instanceof i.a_2 && !(this.b instanceof i.a_2)) {
                chosen = this.b;
            }
        }
        chosen.a(out, value);
    }

    // Uses the value's runtime class when the declared type is too general
    private Type a(Type type, Object value) {
        // Any Class, Object included, counts as general, so a non-null value gets its own class
        // unless the declared type is neither a Class nor a type variable.
        return value != null && (type == Object.class || type instanceof TypeVariable<?> || type instanceof Class<?>) ? value.getClass() : type;
    }
}
