/*
 * Stand-in for the native game engine, which is not rebuilt here: it implements each native method
 * that the Java side declares and writes what it received to android.util.Log, tag "engine", one
 * line a call.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *format, ...)
{
	char line[2048];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "engine"), (*env)->NewStringUTF(env, line));
}

/* Copies a Java string into buf; null reads "null". */
static const char *text(JNIEnv *env, jstring s, char *buf)
{
	if (s == NULL)
		return "null";
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(buf, 512, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	return buf;
}

JNIEXPORT void JNICALL Java_com_lorrelio_android_AssetsManager_SetAssetsEnvironment(JNIEnv *env, jclass c, jint res_type, jstring apk_path, jstring innerpath, jstring externpath, jlong innerroom, jlong externroom, jint vercode)
{
	char apk[512], inner[512], outer[512];
	say(env, "environment %d %s %s %s %lld %lld %d", res_type, text(env, apk_path, apk), text(env, innerpath, inner), text(env, externpath, outer), (long long) innerroom, (long long) externroom, vercode);
}

JNIEXPORT void JNICALL Java_com_lorrelio_android_EventNotifier_notifyEvent(JNIEnv *env, jclass c, jobject param)
{
	jmethodID get = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, param), "getInt", "(I)I");
	int slot0 = (*env)->CallIntMethod(env, param, get, 0);
	int slot1 = (*env)->CallIntMethod(env, param, get, 1);
	int slot2 = (*env)->CallIntMethod(env, param, get, 2);
	say(env, "event %d %d %d", slot0, slot1, slot2);
}

JNIEXPORT void JNICALL Java_com_lorrelio_android_EventNotifier_on_1tick(JNIEnv *env, jclass c)
{
	say(env, "tick");
}

JNIEXPORT void JNICALL Java_com_lorrelio_android_render_Render_nativeStart(JNIEnv *env, jclass c, jstring file, jstring func)
{
	char f[512], g[512];
	say(env, "start %s %s", text(env, file, f), text(env, func, g));
}

JNIEXPORT void JNICALL Java_com_lorrelio_android_render_Render_nativeResize(JNIEnv *env, jclass c, jint width, jint height)
{
	say(env, "size %d %d", width, height);
}

JNIEXPORT void JNICALL Java_com_lorrelio_android_render_Viewer_nativeText(JNIEnv *env, jclass c, jstring s)
{
	char t[512];
	say(env, "text %s", text(env, s, t));
}

JNIEXPORT void JNICALL Java_com_lorrelio_android_device_DeviceInfo_set_1google_1advertisingid(JNIEnv *env, jclass c, jstring id)
{
	char t[512];
	say(env, "advertising id %s", text(env, id, t));
}
