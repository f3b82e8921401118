/*
 * Moves the exported classes between the UG database and text files. classesExportadas picks the
 * entity types flagged for export and orders them so that a linked type comes before its
 * dependants. exportar writes one file per type in that order, and importar reads them back in the
 * same order. Reading in this order matters because deTexto resolves a link through lidos, which
 * ler fills as each file is read. Imported records get new ids; the ids in the file serve only to
 * match links inside one import.
 */
package br.gov.pe.tce.sagres.exportacao;

import br.gov.pe.tce.sagres.entity.v2012.ClasseExportacao;
import br.gov.pe.tce.sagres.entity.v2012.UnidadeGestora;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.metamodel.Attribute;
import javax.persistence.metamodel.EntityType;

/**
 * Writes and reads the intermediate files: one UTF-8 file "<nomeClasse>.txt" per class of
 * ClasseExportacao marked "S". The first line holds the entity's persistent attribute names, id
 * first, separated by ";"; then one line per record. Dates are yyyy-MM-dd, decimals use ".", an
 * empty field is null, and a link holds the id of the linked record.
 */
public class ArquivoIntermediario {

    private static final String SEPARADOR = ";";
    /**
     * Shared by every method. importar's transaction runs on it, so the persists made by ler
     * belong to that transaction.
     */
    private final EntityManager em;
    /** Records read in this import, by class and by the id they had in their file. */
    private final Map<Class<?>, Map<String, Object>> lidos = new HashMap<Class<?>, Map<String, Object>>();

    public ArquivoIntermediario(EntityManager em) {
        this.em = em;
    }

    /**
     * The exported entity classes, each after the exported classes it links to.
     */
    @SuppressWarnings("unchecked")
    public List<EntityType<?>> classesExportadas() {
        // A ClasseExportacao whose nomeClasse matches no entity name adds nothing and is silently
        // dropped.
        List<EntityType<?>> pendentes = new ArrayList<EntityType<?>>();
        for (ClasseExportacao c : (List<ClasseExportacao>) em.createQuery("From ClasseExportacao where indicadorExportacao = 'S'").getResultList()) {
            for (EntityType<?> tipo : em.getMetamodel().getEntities()) {
                if (tipo.getName().equals(c.getNomeClasse())) {
                    pendentes.add(tipo);
                }
            }
        }
        // Orders the types by their dependencies. A type waits while any other pending type is the
        // declared type of one of its attributes. The inner check reads pendentes live, so a type
        // can follow its dependency in the same pass. Example: A links to B, pendentes [A, B]. The
        // first pass skips A and places B; the second pass places A, giving [B, A].
        List<EntityType<?>> ordem = new ArrayList<EntityType<?>>();
        while (!pendentes.isEmpty()) {
            for (EntityType<?> tipo : new ArrayList<EntityType<?>>(pendentes)) {
                boolean dependenciasLidas = true;
                for (Attribute<?, ?> a : atributos(tipo)) {
                    for (EntityType<?> outro : pendentes) {
                        if (outro != tipo && a.getJavaType() == outro.getJavaType()) {
                            dependenciasLidas = false;
                        }
                    }
                }
                if (dependenciasLidas) {
                    ordem.add(tipo);
                    pendentes.remove(tipo);
                }
            }
        }
        return ordem;
    }

    /**
     * Writes the file of each exported class: the records of the UG's competência, or all of them
     * for a class with no competência. Returns the count per class.
     */
    public Map<String, Integer> exportar(File pasta, UnidadeGestora ug) throws Exception {
        // Insertion order keeps the dependency order in the returned counts.
        Map<String, Integer> quantidades = new LinkedHashMap<String, Integer>();
        for (EntityType<?> tipo : classesExportadas()) {
            List<Attribute<?, ?>> atributos = atributos(tipo);
            Query query;
            // Only types that have both competência attributes are filtered; any other type is
            // exported in full.
            if (temAtributo(tipo, "mesReferencia") && temAtributo(tipo, "anoReferencia")) {
                // Each exported entity needs an attribute named id for this ordering; rows come
                // out in id order.
                query = em.createQuery("select e from " + tipo.getName() + " e where e.mesReferencia = :mes and e.anoReferencia = :ano order by e.id")
                        .setParameter("mes", ug.getMesReferencia()).setParameter("ano", ug.getAnoReferencia());
            } else {
                query = em.createQuery("select e from " + tipo.getName() + " e order by e.id");
            }
            List<String> linhas = new ArrayList<String>();
            List<String> cabecalho = new ArrayList<String>();
            for (Attribute<?, ?> a : atributos) {
                cabecalho.add(a.getName());
            }
            // The header comes from the same sorted list as the values, so id is always column 0,
            // which ler relies on.
            linhas.add(String.join(SEPARADOR, cabecalho));
            for (Object registro : query.getResultList()) {
                List<String> valores = new ArrayList<String>();
                for (Attribute<?, ?> a : atributos) {
                    valores.add(paraTexto(a, valor(a, registro)));
                }
                linhas.add(String.join(SEPARADOR, valores));
            }
            Files.write(new File(pasta, tipo.getName() + ".txt").toPath(), linhas, StandardCharsets.UTF_8);
            // Minus one for the header, so a type with no records counts 0.
            quantidades.put(tipo.getName(), linhas.size() - 1);
        }
        return quantidades;
    }

    /**
     * Reads the files present in the folder, in dependency order, and stores their records in one
     * transaction, stamped with the UG and its competência where the file leaves them empty. A
     * malformed line stores nothing and is named in the exception. Returns the count per class.
     */
    public Map<String, Integer> importar(File pasta, UnidadeGestora ug) throws Exception {
        Map<String, Integer> quantidades = new LinkedHashMap<String, Integer>();
        // A single transaction covers every file, so a failure anywhere stores nothing from any
        // file.
        em.getTransaction().begin();
        try {
            for (EntityType<?> tipo : classesExportadas()) {
                File arquivo = new File(pasta, tipo.getName() + ".txt");
                // A missing file is skipped and left out of the counts. Links to that type then
                // fall back to em.find.
                if (arquivo.exists()) {
                    quantidades.put(tipo.getName(), ler(tipo, arquivo, ug));
                }
            }
            em.getTransaction().commit();
        } catch (Exception e) {
            // The failed step may already have ended the transaction, so rollback runs only while
            // it is still active.
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            throw e;
        }
        return quantidades;
    }

    private int ler(EntityType<?> tipo, File arquivo, UnidadeGestora ug) throws Exception {
        List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8);
        Map<String, Object> registros = new HashMap<String, Object>();
        // This is registered before any line is read. From then on every link to this class
        // resolves only against this file, never the database, so an id the file lacks fails with
        // "não encontrado".
        lidos.put(tipo.getJavaType(), registros);
        int quantidade = 0;
        // Starts after the header. Blank lines are skipped but still counted, so n + 1 is the real
        // line number in the file.
        for (int n = 1; n < linhas.size(); n++) {
            if (linhas.get(n).trim().isEmpty()) {
                continue;
            }
            try {
                // The limit -1 keeps trailing empty fields: "3;;" splits into three fields, the
                // last two being nulls.
                String[] nomes = linhas.get(0).split(SEPARADOR, -1);
                String[] valores = linhas.get(n).split(SEPARADOR, -1);
                if (valores.length != nomes.length) {
                    throw new IllegalArgumentException("esperados " + nomes.length + " campos, encontrados " + valores.length);
                }
                // The entity needs a no-argument constructor that reflection can call.
                Object registro = tipo.getJavaType().getDeclaredConstructor().newInstance();
                for (int i = 0; i < nomes.length; i++) {
                    // Columns are located by name, so their order in the file is free. An unknown
                    // header name makes getAttribute throw, and the line is reported.
                    Attribute<?, ?> a = tipo.getAttribute(nomes[i]);
                    // The file's id is not copied; persist gives the record a new one. For
                    // example, file id 7 may be stored as 12, and links reading "7" still resolve
                    // to that object.
                    if (!a.getName().equals("id")) {
                        campo(a).set(registro, deTexto(a, valores[i]));
                    }
                }
                // These come after the file's values and fill only nulls, so a value in the file
                // wins over the UG's.
                carimba(tipo, registro, "mesReferencia", ug.getMesReferencia());
                carimba(tipo, registro, "anoReferencia", ug.getAnoReferencia());
                carimba(tipo, registro, "unidadeGestora", ug);
                em.persist(registro);
                // Flushing each record makes database errors surface inside this try, where they
                // get this line's number, instead of at commit.
                em.flush();
                // Keyed by column 0, which is the old id as exportar writes it.
                registros.put(valores[0], registro);
                quantidade++;
            } catch (Exception e) {
                throw new IllegalArgumentException("Arquivo " + arquivo.getName() + ", linha " + (n + 1) + ": " + e.getMessage(), e);
            }
        }
        return quantidade;
    }

    private void carimba(EntityType<?> tipo, Object registro, String atributo, Object valor) throws IllegalAccessException {
        if (temAtributo(tipo, atributo) && valor(tipo.getAttribute(atributo), registro) == null) {
            campo(tipo.getAttribute(atributo)).set(registro, valor);
        }
    }

    /** The attributes of the entity, id first, then by name. */
    private static List<Attribute<?, ?>> atributos(EntityType<?> tipo) {
        List<Attribute<?, ?>> atributos = new ArrayList<Attribute<?, ?>>(tipo.getAttributes());
        // Sorting on the boolean puts false first, so "id" leads and the rest follow by name:
        // {valor, id, data} becomes id, data, valor.
        atributos.sort(Comparator.comparing((Attribute<?, ?> a) -> !a.getName().equals("id")).thenComparing(Attribute::getName));
        return atributos;
    }

    private static boolean temAtributo(EntityType<?> tipo, String nome) {
        for (Attribute<?, ?> a : tipo.getAttributes()) {
            if (a.getName().equals(nome)) {
                return true;
            }
        }
        return false;
    }

    private static Field campo(Attribute<?, ?> a) {
        // Assumes field-based mapping, as in these entities, where the metamodel member is a
        // Field.
        Field campo = (Field) a.getJavaMember();
        campo.setAccessible(true);
        return campo;
    }

    private static Object valor(Attribute<?, ?> a, Object registro) throws IllegalAccessException {
        return campo(a).get(registro);
    }

    private String paraTexto(Attribute<?, ?> a, Object valor) {
        if (valor == null) {
            return "";
        } else if (a.isAssociation()) {
            // A link is written as the linked entity's identifier, which deTexto looks up again on
            // import.
            return String.valueOf(em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(valor));
        } else if (valor instanceof Date) {
            // Only the date is kept; any time of day is dropped.
            return new SimpleDateFormat("yyyy-MM-dd").format((Date) valor);
        } else if (valor instanceof BigDecimal) {
            // toPlainString avoids exponent notation: 1E+3 is written as "1000".
            return ((BigDecimal) valor).toPlainString();
        }
        return valor.toString();
    }

    private Object deTexto(Attribute<?, ?> a, String texto) throws Exception {
        Class<?> tipo = a.getJavaType();
        // An empty field becomes null. Setting null on a primitive field such as int id-less
        // columns makes Field.set throw, and the line is rejected.
        if (texto.isEmpty()) {
            return null;
        } else if (a.isAssociation()) {
            // A link prefers records read in this import and otherwise looks the id up in the
            // database. A non-numeric id throws NumberFormatException.
            Object registro = lidos.containsKey(tipo) ? lidos.get(tipo).get(texto) : em.find(tipo, Integer.valueOf(texto));
            if (registro == null) {
                throw new IllegalArgumentException(a.getName() + " " + texto + " não encontrado");
            }
            return registro;
        } else if (tipo == String.class) {
            return texto;
        } else if (tipo == Integer.class || tipo == int.class) {
            return Integer.valueOf(texto);
        } else if (tipo == Short.class) {
            return Short.valueOf(texto);
        } else if (tipo == BigDecimal.class) {
            return new BigDecimal(texto);
        } else if (tipo == Date.class) {
            SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
            // Strict parsing rejects "2012-02-30" instead of rolling it over to March.
            formato.setLenient(false);
            return formato.parse(texto);
        }
        // Any other type, such as Long, Boolean or primitive short, fails the line.
        throw new IllegalArgumentException("tipo não suportado: " + tipo.getName());
    }
}
