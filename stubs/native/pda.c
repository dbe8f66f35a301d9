/*
 * Stand-in for the board vendor's native library "pda", which cannot be had. It backs the JNI
 * methods of Serial, Power, Switch and LED (com.ralvoro.port.x3a.lib):
 * - Serial opens the node at the given path: a Unix-domain socket there is connected to, any other
 *   node is opened. The descriptor does not block. Line settings apply to a terminal only.
 * - Power, Switch and LED act on a plain board: files in the folder that the environment variable
 *   PDA_BOARD names. Written: power<N> and switch<N> ("1" on, "0" off) and led ("r g b"). Read:
 *   battery<N> (the charge that Power.getPower gives) and key (the raw code of the key held, which
 *   Switch.connect(105, ...) gives; without the file no key is held).
 */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <sys/un.h>
#include <termios.h>
#include <unistd.h>

static int board_path(char *out, size_t size, const char *name, int n)
{
	const char *dir = getenv("PDA_BOARD");
	if (dir == NULL)
		return -1;
	if (n >= 0)
		snprintf(out, size, "%s/%s%d", dir, name, n);
	else
		snprintf(out, size, "%s/%s", dir, name);
	return 0;
}

static int board_write(const char *name, int n, const char *text)
{
	char path[4096];
	FILE *f;
	if (board_path(path, sizeof(path), name, n) < 0 || (f = fopen(path, "w")) == NULL)
		return -1;
	fputs(text, f);
	fclose(f);
	return 0;
}

static int board_read(const char *name, int n)
{
	char path[4096];
	FILE *f;
	int value = -1;
	if (board_path(path, sizeof(path), name, n) < 0 || (f = fopen(path, "r")) == NULL)
		return -1;
	if (fscanf(f, "%d", &value) != 1)
		value = -1;
	fclose(f);
	return value;
}

JNIEXPORT jint JNICALL Java_com_ralvoro_port_x3a_lib_Power_enable(JNIEnv *env, jclass cls, jint device, jboolean on)
{
	return board_write("power", device, on ? "1" : "0");
}

JNIEXPORT jint JNICALL Java_com_ralvoro_port_x3a_lib_Power_getPower(JNIEnv *env, jclass cls, jint id)
{
	return board_read("battery", id);
}

JNIEXPORT jint JNICALL Java_com_ralvoro_port_x3a_lib_Switch_connect(JNIEnv *env, jclass cls, jint device, jboolean on)
{
	if (device == 105)
		return board_read("key", -1);
	return board_write("switch", device, on ? "1" : "0");
}

JNIEXPORT jint JNICALL Java_com_ralvoro_port_x3a_lib_LED_led(JNIEnv *env, jclass cls, jint r, jint g, jint b)
{
	char text[64];
	snprintf(text, sizeof(text), "%d %d %d", r, g, b);
	return board_write("led", -1, text);
}

JNIEXPORT jobject JNICALL Java_com_ralvoro_port_x3a_lib_Serial_open(JNIEnv *env, jclass cls, jstring jpath)
{
	const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
	struct stat st;
	int fd = -1;
	if (stat(path, &st) == 0 && S_ISSOCK(st.st_mode)) {
		struct sockaddr_un addr;
		memset(&addr, 0, sizeof(addr));
		addr.sun_family = AF_UNIX;
		strncpy(addr.sun_path, path, sizeof(addr.sun_path) - 1);
		fd = socket(AF_UNIX, SOCK_STREAM, 0);
		if (fd >= 0 && connect(fd, (struct sockaddr *)&addr, sizeof(addr)) < 0) {
			close(fd);
			fd = -1;
		}
	} else {
		fd = open(path, O_RDWR | O_NOCTTY);
	}
	(*env)->ReleaseStringUTFChars(env, jpath, path);
	if (fd < 0)
		return NULL;
	fcntl(fd, F_SETFL, fcntl(fd, F_GETFL) | O_NONBLOCK);

	jclass fdClass = (*env)->FindClass(env, "java/io/FileDescriptor");
	jobject fdObject = (*env)->NewObject(env, fdClass, (*env)->GetMethodID(env, fdClass, "<init>", "()V"));
	(*env)->SetIntField(env, fdObject, (*env)->GetFieldID(env, fdClass, "fd", "I"), fd);
	return fdObject;
}

static int serial_fd(JNIEnv *env, jobject serial)
{
	jclass serialClass = (*env)->GetObjectClass(env, serial);
	jobject fdObject = (*env)->GetObjectField(env, serial, (*env)->GetFieldID(env, serialClass, "fd", "Ljava/io/FileDescriptor;"));
	jclass fdClass = (*env)->FindClass(env, "java/io/FileDescriptor");
	return (*env)->GetIntField(env, fdObject, (*env)->GetFieldID(env, fdClass, "fd", "I"));
}

JNIEXPORT void JNICALL Java_com_ralvoro_port_x3a_lib_Serial_close(JNIEnv *env, jobject serial)
{
	close(serial_fd(env, serial));
}

/* Applies change to the terminal's settings; a node that is no terminal is left alone. */
static void serial_apply(JNIEnv *env, jobject serial, void (*change)(struct termios *, int), int value)
{
	struct termios tio;
	int fd = serial_fd(env, serial);
	if (!isatty(fd) || tcgetattr(fd, &tio) < 0)
		return;
	change(&tio, value);
	tcsetattr(fd, TCSANOW, &tio);
}

static void change_speed(struct termios *tio, int baudrate)
{
	speed_t speed = B9600;
	switch (baudrate) {
	case 19200: speed = B19200; break;
	case 38400: speed = B38400; break;
	case 57600: speed = B57600; break;
	case 115200: speed = B115200; break;
	case 230400: speed = B230400; break;
	}
	cfmakeraw(tio);
	cfsetispeed(tio, speed);
	cfsetospeed(tio, speed);
}

static void change_parity(struct termios *tio, int parity)
{
	tio->c_cflag &= ~(PARENB | PARODD);
	if (parity == 1)
		tio->c_cflag |= PARENB | PARODD;
	else if (parity == 2)
		tio->c_cflag |= PARENB;
}

static void change_databits(struct termios *tio, int bits)
{
	tio->c_cflag &= ~CSIZE;
	tio->c_cflag |= bits == 5 ? CS5 : bits == 6 ? CS6 : bits == 7 ? CS7 : CS8;
}

static void change_stopbits(struct termios *tio, int bits)
{
	if (bits == 2)
		tio->c_cflag |= CSTOPB;
	else
		tio->c_cflag &= ~CSTOPB;
}

JNIEXPORT void JNICALL Java_com_ralvoro_port_x3a_lib_Serial_setSpeed(JNIEnv *env, jobject serial, jint v) { serial_apply(env, serial, change_speed, v); }
JNIEXPORT void JNICALL Java_com_ralvoro_port_x3a_lib_Serial_setParity(JNIEnv *env, jobject serial, jint v) { serial_apply(env, serial, change_parity, v); }
JNIEXPORT void JNICALL Java_com_ralvoro_port_x3a_lib_Serial_setDataBits(JNIEnv *env, jobject serial, jint v) { serial_apply(env, serial, change_databits, v); }
JNIEXPORT void JNICALL Java_com_ralvoro_port_x3a_lib_Serial_setStopBits(JNIEnv *env, jobject serial, jint v) { serial_apply(env, serial, change_stopbits, v); }
