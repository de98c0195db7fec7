/*
 * Resolves textual type names to Class objects and builds method descriptors from colon-separated
 * signature strings. An instance fixes a name, a declaring type and that type's class loader. The
 * instance method passes each type name through the static resolver with that loader and hands the
 * results to an ObjectMapper. The static read overloads wrap a context and method id into a
 * registerSubtypes invocation.
 */
package o;

import java.util.Hashtable;
import java.util.StringTokenizer;

public final class insertAnnotationIntrospector {
	/**
	 * Cached Class for ClassNotFoundException, filled on the first failed lookup and returned for
	 * every later one.
	 */
	private static Class classNotFoundException;

	/**
	 * Maps primitive keyword names such as "int" to their TYPE classes, which Class.forName cannot
	 * load by name.
	 */
	private static Hashtable primitiveTypes = new Hashtable();

	public String write;

	public Class IconCompatParcelizer;

	public int RemoteActionCompatParcelizer;

	private ClassLoader classLoader;

	private static Object[] EMPTY_ARGS;

	static
	{
		primitiveTypes.put("void", Void.TYPE);
		primitiveTypes.put("boolean", Boolean.TYPE);
		primitiveTypes.put("byte", Byte.TYPE);
		primitiveTypes.put("char", Character.TYPE);
		primitiveTypes.put("short", Short.TYPE);
		primitiveTypes.put("int", Integer.TYPE);
		primitiveTypes.put("long", Long.TYPE);
		primitiveTypes.put("float", Float.TYPE);
		primitiveTypes.put("double", Double.TYPE);
		EMPTY_ARGS = new Object[0];
	}

	public insertAnnotationIntrospector(String name, Class type) {
		this.write = name;
		this.IconCompatParcelizer = type;
		RemoteActionCompatParcelizer = 0;
		// Null for classes from the bootstrap loader; the resolver then falls back to plain
		// Class.forName.
		classLoader = type.getClassLoader();
	}

	// "*" resolves to null, primitive names to their types; unknown classes resolve to ClassNotFoundException.
	static Class write(String className, ClassLoader classLoader)
	{
		Class result = null;

		if (className.equals("*")) {
			result = null;
		} else if ((result = (Class) primitiveTypes.get(
				className)) != null) {
		} else {
			try {
				if (classLoader == null) {
					result = Class.forName(className);
				} else {
					// Loads the class without running its static initializers.
					result = Class.forName(className, false, classLoader);
				}
			} catch (ClassNotFoundException e) {
				if (result == null) {
					result = classNotFoundException;
					if (result == null) {
						result = class$("java.lang.ClassNotFoundException");
						classNotFoundException = result;
					}
				}
			}
		}
		return result;
	}

	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public static setClassIntrospector read(
			setClassIntrospector.AudioAttributesCompatParcelizer context, Object proxy,
			Object methodID) {
		// The proxy argument is not used; only the context and method id reach the invocation.
		setClassIntrospector invocation = new registerSubtypes(context, methodID);
		return invocation;
	}

	public static setClassIntrospector read(
			setClassIntrospector.AudioAttributesCompatParcelizer context, Object proxy,
			Object methodID, Object args) {
		// Same as the three-argument form; args is dropped.
		setClassIntrospector invocation = new registerSubtypes(context, methodID);
		return invocation;
	}

	// Modifiers are given in hex; type, name and exception lists are separated by ':'.
	public final getMapperVersion RemoteActionCompatParcelizer(String type, String methodID, String classname,
			String argsTypeList, String argsSymbolList, String exceptions, String returnType) {
		getMapperVersion mapper = null;

		// Throws NumberFormatException for text that is not hex; for example "1a" gives 26.
		int modifiers = Integer.parseInt(type, 16);
		Class cls = write(classname, classLoader);
		// StringTokenizer skips empty tokens, so "int::long" yields two types and an empty list
		// yields a zero-length array.
		StringTokenizer argsTypes = new StringTokenizer(argsTypeList, ":");
		int nTypes = argsTypes.countTokens();
		Class[] types = new Class[nTypes];
		for (int i = 0; i < nTypes; i++) {
			types[i] = write(argsTypes.nextToken(), classLoader);
		}

		StringTokenizer argsSymbols = new StringTokenizer(argsSymbolList, ":");
		int nSymbols = argsSymbols.countTokens();
		// Parameter names stay raw strings and are never resolved.
		String[] symbols = new String[nSymbols];
		for (int i = 0; i < nSymbols; i++) {
			symbols[i] = argsSymbols.nextToken();
		}

		StringTokenizer exceptionList = new StringTokenizer(exceptions, ":");
		int nException = exceptionList.countTokens();
		Class[] exception = new Class[nException];
		for (int i = 0; i < nException; i++) {
			exception[i] = write(exceptionList.nextToken(), classLoader);
		}

		Class retType = write(returnType, classLoader);
		mapper = new ObjectMapper(modifiers, methodID, cls, types, symbols, exception, retType);
		return mapper;
	}
}
