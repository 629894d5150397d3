package net.galravia.sdk.server.core;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON deserializer with required fields checker
 *
 * @param <T> Class of the result model
 */
public class JsonDeserializerWithOptions<T> implements JsonDeserializer<T> {

    /**
     * Checks the required field annotation for input class
     */
    @Target(value = ElementType.FIELD)
    @Retention(value = RetentionPolicy.RUNTIME)
    public @interface FieldRequired {
    }

    /**
     * Registered for one type, this runs for the top-level object only, and nested objects are
     * checked by reflection. A plain Gson is used for parsing so the call does not re-enter this
     * deserializer.
     */
    @Override
    public T deserialize(JsonElement json,
                         Type typeOfT,
                         JsonDeserializationContext context) throws JsonParseException {
        //try to convert all fields without failur
        final Object result = new Gson().fromJson(json, typeOfT);
        //check required fields
        checkRequiredFields(result.getClass().getDeclaredFields(), result);
        //check super classes
        checkSuperClasses(result);
        // Unchecked cast; Gson built the object from typeOfT.
        return (T) result;
    }

    /**
     * Checks that all required fields are not null
     *
     * @param fields Array with fields
     * @param result Checking object
     * @throws JsonParseException Throws if some required field is null
     */
    private void checkRequiredFields(@NonNull final Field[] fields,
                                     @NonNull final Object result) throws JsonParseException {
        // Gson's own tree has no required fields, and its nodes link back to their parents.
        if (result instanceof JsonElement) {
            return;
        }
        //if list then check all elements
        if (result instanceof List) {
            // Each list element is checked, along with its own superclasses.
            for (Object object : (List) result) {
                checkRequiredFields(object.getClass().getDeclaredFields(), object);
                checkSuperClasses(object);
            }
        }
        //try to check
        for (final Field field : fields) {
            try {
                //make field accessible
                field.setAccessible(true);
                // setAccessible lets private fields be read. An access failure is rethrown as
                // JsonParseException.
                final Object fieldValue = field.get(result);
                //check the required fields
                if (fieldValue == null) {//check no added field
                    // A null field fails only when it is annotated. The message names the object's
                    // class and the field, for example "StatusResponse -> data".
                    if (field.getAnnotation(FieldRequired.class) != null) {
                        throw new JsonParseException(
                                String.format(
                                        "%1$s -> %2$s",
                                        result.getClass().getSimpleName(),
                                        field.getName()
                                )
                        );
                    }
                } else if (fieldValue instanceof Long //check primitive
                        || fieldValue instanceof Byte
                        || fieldValue instanceof Integer
                        || fieldValue instanceof Float
                        || fieldValue instanceof Double
                        || fieldValue instanceof Short
                        || fieldValue instanceof Character
                        || fieldValue instanceof Boolean) {
                    continue;
                } else {//continue to check
                    final Class<?> fieldType = fieldValue.getClass();
                    // Any other non-null value is walked recursively, through both its declared
                    // and its inherited fields.
                    checkRequiredFields(fieldType.getDeclaredFields(), fieldValue);
                    checkSuperClasses(fieldValue);
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                throw new JsonParseException(e);
            }
        }
    }

    /**
     * Checks super class field
     *
     * @param object Object instance
     * @throws JsonParseException Throws eror if required field is <code>null</code>
     */
    private void checkSuperClasses(@NonNull final Object object) throws JsonParseException {
        Class current = object.getClass();
        final Class<Object> limitClass = Object.class;
        //check parents
        while ((current = current.getSuperclass()) != null && current != limitClass) {
            checkRequiredFields(current.getDeclaredFields(), object);
        }
    }
}
