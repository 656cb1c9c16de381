/*
 * Stand-in for the network-measurement SDK's native throughput library (libSpmsToolsLib.so), which
 * can't be had. It measures nothing: it resolves the measurement host the SDK was given, opens the
 * UDP socket, sends the connect key and waits up to 3 s for the server; its protocol is unknown here,
 * so every run ends in one of the SDK's own error codes (SpmsTools maps -ret through MeasureStatus):
 * -103 host not resolved, -105 no UDP socket, -107 key not sent, -501 no answer (timed out),
 * -109 an answer it can't read (no result data), -111 cancelled. Built for the host by the build
 * (gcc -shared -fPIC with the JDK's jni.h) into a folder on java.library.path.
 */
#include <jni.h>
#include <netdb.h>
#include <poll.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

static volatile int cancelled = 0;

JNIEXPORT jint JNICALL Java_jp_co_lorrara_networkreachability_throughput_spms_SpmsTools_jniGetApiVer(JNIEnv *env, jobject self) {
    return 1;
}

JNIEXPORT void JNICALL Java_jp_co_lorrara_networkreachability_throughput_spms_SpmsTools_jniCancelMeasure(JNIEnv *env, jobject self) {
    cancelled = 1;
}

JNIEXPORT jint JNICALL Java_jp_co_lorrara_networkreachability_throughput_spms_SpmsTools_jniStartMeasure(
        JNIEnv *env, jobject self, jint connTenancy, jstring code, jstring host, jint port1, jint port2,
        jint nwType, jfloatArray params, jobjectArray result) {
    cancelled = 0;
    const char *hostName = (*env)->GetStringUTFChars(env, host, NULL);
    char port[16];
    snprintf(port, sizeof port, "%d", (int) port1);
    struct addrinfo hints, *addr = NULL;
    memset(&hints, 0, sizeof hints);
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_DGRAM;
    int found = getaddrinfo(hostName, port, &hints, &addr);
    (*env)->ReleaseStringUTFChars(env, host, hostName);
    if (found != 0) return -103;

    int fd = socket(addr->ai_family, addr->ai_socktype, addr->ai_protocol);
    if (fd < 0) {
        freeaddrinfo(addr);
        return -105;
    }
    const char *key = (*env)->GetStringUTFChars(env, code, NULL);
    ssize_t sent = sendto(fd, key, strlen(key), 0, addr->ai_addr, addr->ai_addrlen);
    (*env)->ReleaseStringUTFChars(env, code, key);
    freeaddrinfo(addr);
    if (sent < 0) {
        close(fd);
        return -107;
    }

    struct pollfd wait = { fd, POLLIN, 0 };
    int answered = 0;
    for (int i = 0; i < 30 && !cancelled && !answered; i++) {
        answered = poll(&wait, 1, 100) > 0;
    }
    close(fd);
    if (cancelled) return -111;
    return answered ? -109 : -501;
}
