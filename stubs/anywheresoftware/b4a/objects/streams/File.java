// Stand-in for the B4A runtime's File object and its stream wrappers.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;

public class File {
    public String getDirAssets() {
        return "AssetsDir";
    }

    public String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().getAbsolutePath();
    }

    /**
     * A dir of "AssetsDir" is treated here as a plain folder name, unlike B4A's File, which opens
     * the app's asset.
     */
    public InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper in = new InputStreamWrapper();
        in.setObject(new FileInputStream(new java.io.File(dir, fileName)));
        return in;
    }

    public OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper out = new OutputStreamWrapper();
        out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return out;
    }

    public long Size(String dir, String fileName) {
        return new java.io.File(dir, fileName).length();
    }

    public void Copy2(InputStream in, OutputStream out) throws IOException {
        in.transferTo(out);
    }

    public boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void InitializeToBytesArray(int startSize) {
            setObject(new ByteArrayOutputStream(startSize));
        }

        public byte[] ToBytesArray() {
            return ((ByteArrayOutputStream) getObject()).toByteArray();
        }
    }

    public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
        public void Initialize2(InputStream in, String encoding) throws IOException {
            setObject(new BufferedReader(new InputStreamReader(in, encoding)));
        }

        public String ReadAll() throws IOException {
            StringWriter text = new StringWriter();
            getObject().transferTo(text);
            return text.toString();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
