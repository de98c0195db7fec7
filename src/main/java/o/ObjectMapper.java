/*
 * Renders a method as a string: optionally its return type, then the declaring type's name, a dot,
 * the method name, and a parameter part. The flag Stub.write selects the long form, which adds the
 * return type and lists each parameter. Several inherited fields start as null or -1 and are
 * filled in on the first call, so later calls reuse them.
 */
package o;

final class ObjectMapper extends getOwner {
    private Class returnType;

    ObjectMapper(int methodAccessFlags, String methodName,
                            Class declaringClass, Class[] parameterTypes,
                            String[] extendedParameterTypes,
                            Class[] exceptionTypes, Class returnType)
    {
        super(methodAccessFlags, methodName,
                declaringClass, parameterTypes, exceptionTypes);
        this.returnType = returnType;
    }

    @Override
    protected final String IconCompatParcelizer(setNamingStrategy Stub) {
        StringBuffer sbuf = new StringBuffer();
        // The field is parsed once from read(0) as hexadecimal, so "1a" gives 26. The check
        // against -1 skips this on later calls.
        if (RemoteActionCompatParcelizer == -1)
            RemoteActionCompatParcelizer = Integer.parseInt(read(0), 16);

        if (Stub.write) {
            // The return type is resolved lazily and only when the long form needs it.
            if (returnType == null)
                returnType = IconCompatParcelizer(6);
            sbuf.append(Stub.AudioAttributesCompatParcelizer(returnType, returnType.getName(),
                    Stub.AudioAttributesImplApi26Parcelizer));
        }

        if (Stub.write)
            sbuf.append(" ");

        if (read == null)
            read = IconCompatParcelizer().getName();
        sbuf.append(Stub.AudioAttributesCompatParcelizer(IconCompatParcelizer(), read, Stub.RemoteActionCompatParcelizer));

        sbuf.append(".");
        if (write == null)
            write = read(1);

        sbuf.append(write);
        if (IconCompatParcelizer == null)
            IconCompatParcelizer = RemoteActionCompatParcelizer(3);

        // If the parameter array is still null, no parentheses are appended at all. In the short
        // form, an empty array gives "()" and one or more parameters give "(..)".
        if (IconCompatParcelizer != null)
            if (!Stub.write)
                if(IconCompatParcelizer.length == 0)
                    sbuf.append("()");
                else
                    sbuf.append("(..)");
            else {
                sbuf.append("(");
                Stub.AudioAttributesCompatParcelizer(sbuf, IconCompatParcelizer);
                sbuf.append(")");
            }

        if (AudioAttributesCompatParcelizer == null)
            AudioAttributesCompatParcelizer = RemoteActionCompatParcelizer(5);

        return sbuf.toString();
    }
}
