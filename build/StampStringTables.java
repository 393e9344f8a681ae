// Build step (process-classes): writes each listed class's string table into its class file's
// SourceFile name, the place its static initializer reads it from: the file name, "ä", the parts
// joined by "ö", then "ü". Usage: java -cp <asm> StampStringTables.java <tables> <classes dir>
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;

public class StampStringTables {
    public static void main(String[] args) throws Exception {
        Path classes = Paths.get(args[1]);
        int stamped = 0;
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String className = line.substring(0, line.indexOf('='));
            String table = String.join("\u00f6", line.substring(line.indexOf('=') + 1).split(",", -1));
            String fileName = className.substring(className.lastIndexOf('.') + 1) + ".java";
            Path file = classes.resolve(className.replace('.', '/') + ".class");
            ClassReader reader = new ClassReader(Files.readAllBytes(file));
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                @Override
                public void visitSource(String source, String debug) {
                    super.visitSource(fileName + "\u00e4" + table + "\u00fc", debug);
                }
            }, 0);
            Files.write(file, writer.toByteArray());
            stamped++;
        }
        System.out.println("Stamped the string tables of " + stamped + " classes");
    }
}
