/*
 * Edits servidores through a bound master table and detail fields, and shows two tabs for the
 * selected servidor: histórico pessoal and histórico funcional. Servidor and histórico pessoal
 * changes stay in the screen controller's open transaction until Salvar commits them. New
 * históricos pessoais wait in historicosPessoaisNovos until then. Histórico funcional records are
 * saved or removed one at a time through hfController, which has its own entity manager,
 * independently of Salvar. Changing the selected servidor reloads both history lists, and
 * selecting a funcional record updates the movement label.
 */
package br.gov.pe.tce.sagres.gui.cadastros;

import br.gov.pe.tce.sagres.controller.HistoricoFuncionalController;
import br.gov.pe.tce.sagres.entity.v2012.HistoricoFuncional;
import br.gov.pe.tce.sagres.entity.v2012.HistoricoPessoal;
import br.gov.pe.tce.sagres.entity.v2012.Servidor;
import br.gov.pe.tce.sagres.gui.Principal;
import br.gov.pe.tce.sagres.utilssagres.Constantes;
import br.gov.pi.tce.sagres.utils.ControllerTCE;
import br.gov.pi.tce.sagres.utils.EmailSuporte;
import br.gov.pi.tce.sagres.utils.MesclarTabelas;
import br.gov.pi.tce.sagres.utils.TceJPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;
import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * Servidores and pensionistas with their histórico pessoal, saved with the servidor, and their
 * histórico funcional, kept through HistoricoFuncionalController.
 */
public class CadServidorMain extends TceJPanel {

    /**
     * Typed as Object because the same controller validates and persists both Servidor and
     * HistoricoPessoal.
     */
    private ControllerTCE<Object> controller = new ControllerTCE<Object>(Principal.entityManagerFactory.createEntityManager());
    /**
     * Works apart from controller. Its entity manager is rolled back and closed when the parent
     * dialog closes.
     */
    private HistoricoFuncionalController hfController = new HistoricoFuncionalController();
    private Logger log = Logger.getLogger(CadServidorMain.class);
    private EmailSuporte mail = new EmailSuporte(Principal.unidadeGestora.getDescricao());
    /**
     * Shared by every helper below. All bindings must be added before bind() is called at the end
     * of initComponents.
     */
    private BindingGroup bindingGroup = new BindingGroup();
    private List<Servidor> listServidor;
    /**
     * Holds only the selected servidor's histórico pessoal. carregaHistoricos clears and refills
     * it on each selection change.
     */
    private List<HistoricoPessoal> listHistoricoPessoal = ObservableCollections.observableList(new ArrayList<HistoricoPessoal>());
    /**
     * New históricos pessoais of every servidor that are not yet saved. They are kept here because
     * the visible list is cleared on each selection change, and Salvar persists them from this
     * list.
     */
    private List<HistoricoPessoal> historicosPessoaisNovos = new ArrayList<HistoricoPessoal>();
    private List<HistoricoFuncional> listHistoricoFuncional = ObservableCollections.observableList(new ArrayList<HistoricoFuncional>());
    private JTable masterTable = new JTable();
    private JTable jTHistoricoPessoal = new JTable();
    private JTable jTHistoricoFuncional = new JTable();
    private JLabel jLMovimentacao = new JLabel(" ");
    private JTextField jTFMensagem = new JTextField(50);

    @SuppressWarnings("unchecked")
    public CadServidorMain(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia(), Principal.unidadeGestora.getAnoReferencia());
        // Servidor and histórico pessoal edits accumulate in this transaction until Salvar or
        // Atualizar.
        controller.getEntityManager().getTransaction().begin();
        listServidor = ObservableCollections.observableList(controller.getEntityManager().createQuery("Select s from Servidor s order by s.nome").getResultList());
        initComponents();
        super.setjDialogPai(jDialogPai, controller);
        addListenerWindowClosing();
        // hfController's entity manager is not handed to setjDialogPai, so it is rolled back and
        // closed here when the dialog closes.
        jDialogPai.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent e) {
                hfController.rollback();
                hfController.getEntityManager().close();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        JTableBinding servidores = SwingBindings.createJTableBinding(UpdateStrategy.READ_WRITE, listServidor, masterTable);
        coluna(servidores, "${nome}", "Nome", null);
        coluna(servidores, "${matricula}", "Matrícula", null);
        coluna(servidores, "${cpf}", "CPF", null);
        bindingGroup.addBinding(servidores);
        JPanel jPServidor = new JPanel(new GridLayout(0, 4, 5, 5));
        // Each campoTexto call binds a text field to one property of whatever row is selected in
        // masterTable.
        campoTexto(jPServidor, masterTable, "Nome:", "nome", null);
        campoTexto(jPServidor, masterTable, "Matrícula:", "matricula", null);
        campoTexto(jPServidor, masterTable, "CPF:", "cpf", null);
        campoTexto(jPServidor, masterTable, "CPF da mãe:", "cpfMae", null);
        campoTexto(jPServidor, masterTable, "CPF do pai:", "cpfPai", null);
        campoTexto(jPServidor, masterTable, "Nascimento (dd/mm/aaaa):", "dataNascimento", new ConversorData());
        campoTexto(jPServidor, masterTable, "Óbito (dd/mm/aaaa):", "dataObito", new ConversorData());
        // The combo items are read once, here. Later reloads of the servidores do not refresh
        // them.
        campoCombo(jPServidor, masterTable, "Situação funcional:", "situacaoFuncional",
                controller.getEntityManager().createQuery("Select s from SituacaoFuncional s order by s.numero").getResultList());
        campoTexto(jPServidor, masterTable, "Matrícula do servidor de origem:", "matriculaServidorOrigem", null);
        campoTexto(jPServidor, masterTable, "Nome do servidor de origem:", "nomeServidorOrigem", null);
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        botao(botoes, "<html>Novo - <u>F7</u></html>", "/img/novo.png", () -> jBtNovoActionPerformed());
        botao(botoes, "Remover", "/img/remover.png", () -> jBtRemoverActionPerformed());
        botao(botoes, "<html>Atualizar - <u>F5</u></html>", "/img/atualizar.png", () -> {
            if (cancelarOperacao()) {
                atualizar();
            }
        });
        botao(botoes, "<html>Salvar- <u>F12</u></html>", "/img/salvar.png", () -> jBtSalvarActionPerformed());
        botao(botoes, "<html>Fechar - <u>F4</u></html>", "/img/sair.png", () -> {
            if (cancelarOperacao()) {
                super.dispose();
            }
        });

        JTableBinding pessoais = SwingBindings.createJTableBinding(UpdateStrategy.READ_WRITE, listHistoricoPessoal, jTHistoricoPessoal);
        coluna(pessoais, "${dataAlteracao}", "Data de alteração", new ConversorData());
        // Shows mês and ano of reference separated by a slash, for example 3/2012.
        coluna(pessoais, "${mesReferencia}/${anoReferencia}", "Competência", null);
        bindingGroup.addBinding(pessoais);
        JPanel jPPessoal = new JPanel(new GridLayout(0, 4, 5, 5));
        campoTexto(jPPessoal, jTHistoricoPessoal, "Data de alteração:", "dataAlteracao", new ConversorData());
        botao(jPPessoal, "Novo Histórico Pessoal", "/img/novo.png", () -> jBtNovoHistoricoPessoalActionPerformed());
        botao(jPPessoal, "Remover Histórico Pessoal", "/img/remover.png", () -> jBtRemoverHistoricoPessoalActionPerformed());

        JTableBinding funcionais = SwingBindings.createJTableBinding(UpdateStrategy.READ_WRITE, listHistoricoFuncional, jTHistoricoFuncional);
        coluna(funcionais, "${dataAlteracao}", "Data", new ConversorData());
        coluna(funcionais, "${cargo.nome}", "Cargo", null);
        coluna(funcionais, "${atoPessoal.descricao}", "Ato pessoal", null);
        coluna(funcionais, "${tipoMovimentacao.descricao}", "Movimentação", null);
        coluna(funcionais, "${tipoVinculo.descricao}", "Vínculo", null);
        bindingGroup.addBinding(funcionais);
        JPanel jPFuncional = new JPanel(new GridLayout(0, 4, 5, 5));
        campoTexto(jPFuncional, jTHistoricoFuncional, "Data de alteração:", "dataAlteracao", new ConversorData());
        // These lists are read through hfController's entity manager, the one that saves the
        // histórico funcional, and not through the screen's controller.
        campoCombo(jPFuncional, jTHistoricoFuncional, "Cargo:", "cargo",
                hfController.getEntityManager().createQuery("Select c from Cargo c order by c.nome").getResultList());
        campoCombo(jPFuncional, jTHistoricoFuncional, "Ato pessoal:", "atoPessoal",
                hfController.getEntityManager().createQuery("Select t from TipoAtoPessoal t order by t.numero").getResultList());
        campoCombo(jPFuncional, jTHistoricoFuncional, "Tipo de vínculo:", "tipoVinculo",
                hfController.getEntityManager().createQuery("Select t from TipoVinculo t order by t.numero").getResultList());
        campoTexto(jPFuncional, jTHistoricoFuncional, "Código:", "codigoHistorico", null);
        botao(jPFuncional, "Novo Histórico Funcional", "/img/novo.png", () -> jBtNovoHistoricoFuncionalActionPerformed());
        botao(jPFuncional, "Salvar Histórico Funcional", "/img/salvar.png", () -> jBtSalvarHistoricoFuncionalActionPerformed());
        botao(jPFuncional, "Remover Histórico Funcional", "/img/remover.png", () -> jBtRemoverHistoricoFuncionalActionPerformed());
        // Binds everything added so far, including the field bindings registered by campoTexto and
        // campoCombo.
        bindingGroup.bind();

        // Skipping adjusting events makes the histories reload once per finished selection change,
        // not on every intermediate event.
        masterTable.getSelectionModel().addListSelectionListener(evt -> {
            if (!evt.getValueIsAdjusting()) {
                carregaHistoricos();
            }
        });
        jTHistoricoFuncional.getSelectionModel().addListSelectionListener(evt -> mostraMovimentacao());
        for (JTable tabela : new JTable[] {masterTable, jTHistoricoPessoal, jTHistoricoFuncional}) {
            tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // The renderer is set for Object, so it covers every column class of the three tables.
            tabela.setDefaultRenderer(Object.class, new MesclarTabelas());
        }
        jTFMensagem.setEditable(false);
        jTFMensagem.setForeground(new java.awt.Color(255, 0, 0));

        JTabbedPane historicos = new JTabbedPane();
        historicos.addTab("Histórico Pessoal", painel(jTHistoricoPessoal, jPPessoal, null));
        historicos.addTab("Histórico Funcional", painel(jTHistoricoFuncional, jPFuncional, jLMovimentacao));
        JPanel jPDados = new JPanel(new BorderLayout());
        jPDados.add(jPServidor, BorderLayout.NORTH);
        jPDados.add(botoes, BorderLayout.CENTER);
        jPDados.add(jTFMensagem, BorderLayout.SOUTH);
        setLayout(new BorderLayout());
        add(painel(masterTable, jPDados, null), BorderLayout.NORTH);
        add(historicos, BorderLayout.CENTER);
    }

    /**
     * Puts the table in a scroll pane above the fields, with an optional footer below the fields.
     */
    private JPanel painel(JTable tabela, JComponent campos, JComponent rodape) {
        JPanel painel = new JPanel(new BorderLayout());
        JScrollPane rolagem = new JScrollPane(tabela);
        rolagem.setPreferredSize(new java.awt.Dimension(850, 130));
        JPanel sul = new JPanel(new BorderLayout());
        sul.add(campos, BorderLayout.CENTER);
        if (rodape != null) {
            sul.add(rodape, BorderLayout.SOUTH);
        }
        painel.add(rolagem, BorderLayout.CENTER);
        painel.add(sul, BorderLayout.SOUTH);
        return painel;
    }

    private void coluna(JTableBinding tabela, String expressao, String titulo, Converter conversor) {
        JTableBinding.ColumnBinding columnBinding = tabela.addColumnBinding(ELProperty.create(expressao));
        columnBinding.setColumnName(titulo);
        columnBinding.setEditable(false);
        // The String column class is set only when a converter turns the value into text, as
        // ConversorData does for dates.
        if (conversor != null) {
            columnBinding.setConverter(conversor);
            columnBinding.setColumnClass(String.class);
        }
    }

    private void campoTexto(JPanel painel, JTable tabela, String rotulo, String propriedade, Converter conversor) {
        JTextField campo = new JTextField(15);
        Binding binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, tabela, ELProperty.create("${selectedElement." + propriedade + "}"), campo, BeanProperty.create("text"));
        // conversor may be null. Fields without one bind the property without a converter.
        binding.setConverter(conversor);
        adiciona(painel, tabela, rotulo, campo, binding);
    }

    private void campoCombo(JPanel painel, JTable tabela, String rotulo, String propriedade, List<?> itens) {
        JComboBox<Object> campo = new JComboBox<Object>(itens.toArray());
        // The combo starts with nothing selected. The binding then shows the selected row's value.
        campo.setSelectedItem(null);
        campo.setPreferredSize(new java.awt.Dimension(220, campo.getPreferredSize().height));
        adiciona(painel, tabela, rotulo, campo, Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, tabela,
                ELProperty.create("${selectedElement." + propriedade + "}"), campo, BeanProperty.create("selectedItem")));
    }

    private void adiciona(JPanel painel, JTable tabela, String rotulo, JComponent campo, Binding binding) {
        bindingGroup.addBinding(binding);
        // Each field is enabled only while its table has a selected row.
        bindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ, tabela, ELProperty.create("${selectedElement != null}"), campo, BeanProperty.create("enabled")));
        painel.add(new JLabel(rotulo));
        painel.add(campo);
    }

    private void botao(JPanel painel, String texto, String icone, Runnable acao) {
        JButton botao = new JButton(texto, new javax.swing.ImageIcon(getClass().getResource(icone)));
        botao.addActionListener(evt -> acao.run());
        painel.add(botao);
    }

    private Servidor servidorSelecionado() {
        // Returns null when no row is selected. Otherwise the row index is used directly as the
        // index into listServidor.
        return masterTable.getSelectedRow() < 0 ? null : listServidor.get(masterTable.getSelectedRow());
    }

    /**
     * Shows the histories of the selected servidor: its saved histórico pessoal plus the new ones
     * not yet saved, and its histórico funcional.
     */
    @SuppressWarnings("unchecked")
    private void carregaHistoricos() {
        Servidor servidor = servidorSelecionado();
        listHistoricoPessoal.clear();
        listHistoricoFuncional.clear();
        if (servidor == null) {
            return;
        }
        // An id of 0 marks a servidor that was never saved. It has no stored history, so both
        // queries are skipped.
        if (servidor.getId() != 0) {
            listHistoricoPessoal.addAll(controller.getEntityManager().createQuery("From HistoricoPessoal where servidor = :servidor order by dataAlteracao")
                    .setParameter("servidor", servidor).getResultList());
            listHistoricoFuncional.addAll(hfController.listarPorServidor(servidor.getId()));
        }
        // Compared by identity, so only the unsaved histories created for this exact Servidor
        // instance are shown.
        for (HistoricoPessoal hp : historicosPessoaisNovos) {
            if (hp.getServidor() == servidor) {
                listHistoricoPessoal.add(hp);
            }
        }
    }

    private void jBtNovoActionPerformed() {
        Servidor servidor = new Servidor();
        // A new servidor is stamped with the current competência of the unidade gestora.
        servidor.setMesReferencia(Principal.unidadeGestora.getMesReferencia());
        servidor.setAnoReferencia(Principal.unidadeGestora.getAnoReferencia());
        listServidor.add(servidor);
        int row = listServidor.size() - 1;
        masterTable.setRowSelectionInterval(row, row);
        super.setAlteracaoPendente(true);
        jTFMensagem.setText("Preencha os campos e clique em 'Salvar'. Para cancelar, clique em 'Atualizar'.");
    }

    private void jBtRemoverActionPerformed() {
        Servidor servidor = servidorSelecionado();
        if (servidor == null) {
            return;
        }
        // Iterates over a copy because removeHistoricoPessoal removes from listHistoricoPessoal.
        // Looping over that list directly would throw ConcurrentModificationException.
        for (HistoricoPessoal hp : new ArrayList<HistoricoPessoal>(listHistoricoPessoal)) {
            removeHistoricoPessoal(hp);
        }
        listServidor.remove(servidor);
        if (controller.getEntityManager().contains(servidor)) {
            controller.getEntityManager().remove(servidor);
        }
        super.setAlteracaoPendente(true);
        jTFMensagem.setText("Clique em 'Salvar' para efetivar a exclusão, ou clique em 'Atualizar' para cancelar.");
    }

    private void jBtNovoHistoricoPessoalActionPerformed() {
        Servidor servidor = servidorSelecionado();
        if (servidor == null) {
            return;
        }
        HistoricoPessoal hp = new HistoricoPessoal();
        hp.setServidor(servidor);
        hp.setMesReferencia(Principal.unidadeGestora.getMesReferencia());
        hp.setAnoReferencia(Principal.unidadeGestora.getAnoReferencia());
        // The new history goes into both lists: the pending list so Salvar persists it, and the
        // visible list so it can be edited now.
        historicosPessoaisNovos.add(hp);
        listHistoricoPessoal.add(hp);
        int row = listHistoricoPessoal.size() - 1;
        jTHistoricoPessoal.setRowSelectionInterval(row, row);
        super.setAlteracaoPendente(true);
    }

    private void jBtRemoverHistoricoPessoalActionPerformed() {
        if (jTHistoricoPessoal.getSelectedRow() >= 0) {
            removeHistoricoPessoal(listHistoricoPessoal.get(jTHistoricoPessoal.getSelectedRow()));
            super.setAlteracaoPendente(true);
        }
    }

    /**
     * Removes the history from both lists, and marks it for deletion only when the entity manager
     * already tracks it.
     */
    private void removeHistoricoPessoal(HistoricoPessoal hp) {
        listHistoricoPessoal.remove(hp);
        historicosPessoaisNovos.remove(hp);
        if (controller.getEntityManager().contains(hp)) {
            controller.getEntityManager().remove(hp);
        }
    }

    /**
     * Validates every servidor listed and the new histórico pessoal, then saves them in one
     * transaction.
     */
    private void jBtSalvarActionPerformed() {
        StringBuilder erros = new StringBuilder();
        // Servidores are listed first, so each new servidor is persisted before any new histórico
        // pessoal that points at it.
        List<Object> entidades = new ArrayList<Object>(listServidor);
        entidades.addAll(historicosPessoaisNovos);
        for (Object entidade : entidades) {
            String erro = controller.validateEntity(entidade);
            if (erro != null) {
                // Each message is prefixed with the entity's toString, so the user can tell which
                // record failed.
                erros.append(entidade).append(": ").append(erro);
            }
        }
        if (erros.length() > 0) {
            JOptionPane.showMessageDialog(this, erros.toString(), "Dados incorretos", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            for (Object entidade : entidades) {
                if (!controller.getEntityManager().contains(entidade)) {
                    controller.getEntityManager().persist(entidade);
                }
            }
            controller.getEntityManager().getTransaction().commit();
            // A new transaction is begun right after the commit, so later edits have one open.
            controller.getEntityManager().getTransaction().begin();
            // The pending históricos were just persisted and committed, so clearing them keeps the
            // next Salvar from persisting them again.
            historicosPessoaisNovos.clear();
            recarregaServidores();
            super.setAlteracaoPendente(false);
            jTFMensagem.setText("Transação concluída com sucesso.");
        } catch (Exception e) {
            // erro reports the failure, and atualizar then discards everything that was not saved.
            erro(e);
            atualizar();
        }
    }

    /**
     * Drops what was not saved and reads the servidores again.
     */
    private void atualizar() {
        controller.reiniciarTransacao();
        historicosPessoaisNovos.clear();
        recarregaServidores();
        // Atualizar also rolls back any work pending in hfController.
        hfController.rollback();
        super.setAlteracaoPendente(false);
        jTFMensagem.setText("");
    }

    /**
     * Reads the servidores again, keeping the selected one selected.
     */
    @SuppressWarnings("unchecked")
    private void recarregaServidores() {
        // The selection is read before the list is cleared. indexOf relies on Servidor.equals.
        // When the old servidor is not found, row is -1 and nothing is selected again.
        Servidor selecionado = servidorSelecionado();
        listServidor.clear();
        listServidor.addAll(controller.getEntityManager().createQuery("Select s from Servidor s order by s.nome").getResultList());
        int row = listServidor.indexOf(selecionado);
        if (row >= 0) {
            masterTable.setRowSelectionInterval(row, row);
        }
    }

    /**
     * Logs the error, sends it through EmailSuporte, shows a dialog and leaves a short note in the
     * message field.
     */
    private void erro(Exception e) {
        log.error(this.getClass().getName() + " - " + e.getMessage(), e);
        mail.logSistema(this.getClass().getName(), e);
        JOptionPane.showMessageDialog(this, "Não foi possível efetivar operação. Verifique se o registro está em uso.", "Erro...", JOptionPane.ERROR_MESSAGE);
        jTFMensagem.setText("Não foi possível efetivar operação.");
    }

    private void jBtNovoHistoricoFuncionalActionPerformed() {
        Servidor servidor = servidorSelecionado();
        // A histórico funcional can only point at a servidor that already has an id, so an unsaved
        // or missing servidor is refused with a warning.
        if (servidor == null || servidor.getId() == 0) {
            JOptionPane.showMessageDialog(this, "Salve o servidor antes de incluir o histórico funcional.", "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }
        HistoricoFuncional historicoFuncional = new HistoricoFuncional();
        historicoFuncional.setServidor(servidor);
        // hfController must be given the record before initialize is called.
        hfController.setHistoricoFuncional(historicoFuncional);
        hfController.initialize();
        // The record is only shown. It stays unsaved until Salvar Histórico Funcional, and any
        // reload of the histories drops it.
        listHistoricoFuncional.add(historicoFuncional);
        int row = listHistoricoFuncional.size() - 1;
        jTHistoricoFuncional.setRowSelectionInterval(row, row);
    }

    /**
     * Sets the movement and the entrada from the ato and the open entradas, validates, and saves a
     * new record or updates an existing one.
     */
    private void jBtSalvarHistoricoFuncionalActionPerformed() {
        int row = jTHistoricoFuncional.getSelectedRow();
        if (row < 0) {
            return;
        }
        HistoricoFuncional historicoFuncional = listHistoricoFuncional.get(row);
        hfController.setHistoricoFuncional(historicoFuncional);
        // The second validation runs only when the first one passed, after
        // definirTipoHistoricoFuncional has filled in the derived fields.
        String erros = hfController.validateEntity(historicoFuncional);
        if (erros == null) {
            hfController.definirTipoHistoricoFuncional();
            erros = hfController.validateEntity();
        }
        if (erros != null) {
            JOptionPane.showMessageDialog(this, erros, "Dados incorretos", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // An id of 0 means the record is new, so it is saved. Otherwise the existing record is
            // updated.
            if (historicoFuncional.getId() == 0) {
                hfController.salvar();
            } else {
                hfController.atualizar();
            }
            jTFMensagem.setText("Transação concluída com sucesso.");
        } catch (Exception e) {
            // The failed work is rolled back before the error is reported.
            hfController.rollback();
            erro(e);
        }
        // Reloads from storage whether or not the save worked, so the tab shows what was stored.
        carregaHistoricos();
    }

    private void jBtRemoverHistoricoFuncionalActionPerformed() {
        int row = jTHistoricoFuncional.getSelectedRow();
        if (row < 0) {
            return;
        }
        HistoricoFuncional historicoFuncional = listHistoricoFuncional.get(row);
        // A record that was never saved has nothing to delete. The reload below drops it from the
        // list.
        if (historicoFuncional.getId() != 0) {
            hfController.setHistoricoFuncional(historicoFuncional);
            try {
                // remover runs before the question is asked. The answer then decides between
                // concluirRemocao and rollback.
                hfController.remover();
                if (JOptionPane.showConfirmDialog(this, "Confirma a exclusão do histórico funcional?", "Confirme a mensagem.", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    hfController.concluirRemocao();
                } else {
                    hfController.rollback();
                }
            } catch (Exception e) {
                hfController.rollback();
                erro(e);
            }
        }
        carregaHistoricos();
    }

    /**
     * Shows the movement of the selected record and the record it is linked to: the entrada of a
     * saída, or the saída that closed an entrada.
     */
    private void mostraMovimentacao() {
        int row = jTHistoricoFuncional.getSelectedRow();
        HistoricoFuncional historicoFuncional = row < 0 ? null : listHistoricoFuncional.get(row);
        if (historicoFuncional == null || historicoFuncional.getTipoMovimentacao() == null) {
            jLMovimentacao.setText(" ");
            return;
        }
        String texto = "Movimentação: " + historicoFuncional.getTipoMovimentacao().getDescricao();
        HistoricoFuncional vinculado = null;
        // Only saída and entrada records have a linked record. For other types the label shows
        // just the description.
        if (historicoFuncional.getTipoMovimentacao().getNumero().equals(Constantes.TIPO_MOVIMENTACAO_SAIDA)) {
            vinculado = hfController.retornaEntradaDaSaida(historicoFuncional);
            texto += vinculado == null ? "" : " - entrada: ";
        } else if (historicoFuncional.getTipoMovimentacao().getNumero().equals(Constantes.TIPO_MOVIMENTACAO_ENTRADA)) {
            vinculado = hfController.retornaSaidaDaEntrada(historicoFuncional);
            texto += vinculado == null ? "" : " - saída: ";
        }
        if (vinculado != null) {
            // The linked record is shown by its date, formatted with ConversorData, and its ato
            // pessoal description.
            texto += new ConversorData().convertForward(vinculado.getDataAlteracao()) + " " + vinculado.getAtoPessoal().getDescricao();
        }
        jLMovimentacao.setText(texto);
    }

    /**
     * Dates as dd/MM/yyyy; an empty text is no date.
     */
    private static class ConversorData extends Converter<Date, String> {

        @Override
        public String convertForward(Date data) {
            return data == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(data);
        }

        @Override
        public Date convertReverse(String texto) {
            // A blank field becomes a null date, so clearing the text clears the date.
            if (texto == null || texto.trim().equals("")) {
                return null;
            }
            try {
                SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                // With lenient parsing off, an impossible date such as 31/02/2012 is rejected
                // instead of being rolled over into March.
                formato.setLenient(false);
                return formato.parse(texto.trim());
            } catch (ParseException e) {
                // Wrapped in an unchecked exception because convertReverse cannot declare
                // ParseException.
                throw new IllegalArgumentException(e);
            }
        }
    }
}
