/*
 * Starts a throwaway file server for tests and gives them its address and its folder on disk.
 * start() builds the folder tree, launches stubs/server/CloudServer.java in a separate JVM, and
 * blocks until the process's first output line announces the address. read() lets a test check on
 * disk what the client uploaded, and stop() must be called to end the process.
 */
package com.dordalor.cloud;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Runs stubs/server/CloudServer.java as its own process on a port of its choosing, serving a
 * folder with two libraries: Docs (notes.txt, sub/deep.txt; notes.txt starred) and the read-only
 * Photos (picture.png).
 */
public class TestServer {
    public static final String EMAIL = "user@example.org";
    public static final String PASSWORD = "secret";

    public final File folder;
    public final String url;
    private final Process process;

    private TestServer(File folder, String url, Process process) {
        this.folder = folder;
        this.url = url;
        this.process = process;
    }

    public static TestServer start() throws IOException {
        // Each call makes a new temporary folder, so every test class that starts a server gets
        // its own untouched copy of the files.
        File folder = Files.createTempDirectory("cloud-server").toFile();
        new File(folder, "Docs/sub").mkdirs();
        new File(folder, "Photos").mkdirs();
        Files.write(new File(folder, "Docs/notes.txt").toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "Docs/sub/deep.txt").toPath(), "deep".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "starred.txt").toPath(), "Docs/notes.txt\n".getBytes(StandardCharsets.UTF_8));
        new File(folder, "Photos/.readonly").createNewFile();
        // The relative paths here and on the next line resolve against the working directory, so
        // the tests must run from the module's root.
        Files.copy(new File("src/main/res/drawable/ic_launcher.png").toPath(), new File(folder, "Photos/picture.png").toPath());
        // Port 0 lets the server take any free port. The stub's output and errors share one
        // stream, so a startup failure shows up in the exception message below.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/CloudServer.java",
                "0", folder.getPath(), EMAIL, PASSWORD).redirectErrorStream(true).start();
        // Only the first line is read, and it must be "Listening on " followed by the base URL
        // that the clients use.
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (line == null || !line.startsWith("Listening on ")) {
            process.destroy();
            throw new IOException("server did not start: " + line);
        }
        return new TestServer(folder, line.substring("Listening on ".length()), process);
    }

    /**
     * The path is relative to the served folder, for example "Docs/sub/deep.txt".
     */
    public String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(this.folder, path).toPath()), StandardCharsets.UTF_8);
    }

    public void stop() throws InterruptedException {
        this.process.destroy();
        // Waiting for the process to end means its port and open files are released before another
        // class starts its own server.
        this.process.waitFor();
    }
}
