/* Stands in for the app's missing native library: getValue() and getKeyValue() answer the
   Java system properties spidertv.api.url and spidertv.api.key (settings that point at this machine). */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, name));
}

JNIEXPORT jstring JNICALL Java_com_britetro_spidertv_remote_AppApiHelper_getValue(JNIEnv *env, jclass cls) {
    return property(env, "spidertv.api.url");
}

JNIEXPORT jstring JNICALL Java_com_britetro_spidertv_remote_DecInterceptor_getKeyValue(JNIEnv *env, jclass cls) {
    return property(env, "spidertv.api.key");
}
