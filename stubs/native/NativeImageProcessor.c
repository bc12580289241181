/* Stand-in for the photo-filters library's native part (libNativeImageProcessor). The stand-in
 * does its pixel work in Java (c.e.a.e.c.*), so this library only has to load. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
