// Stand-in for the company server, which cannot be had here: the records it serves.
// They come from data.json, a class-path resource next to this class, and are looked up by the
// request's parameters. JSON keys are the property names of the app's ui.Models classes.
package companyserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.ArrayList;
import java.util.List;

final class CompanyData {

    private final JsonObject root;

    private CompanyData(JsonObject root) {
        this.root = root;
    }

    static CompanyData load() {
        try (InputStream in = CompanyData.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IllegalStateException("companyserver/data.json is not on the class path");
            }
            return new CompanyData(JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read companyserver/data.json", e);
        }
    }

    /** appAuthent: the Account of an active employee whose id and password match; emp_id "" otherwise. */
    JsonObject account(String userName, String password) {
        JsonObject account = new JsonObject();
        JsonObject emp = first(where("employees", "emp_id", userName));
        boolean ok = emp != null && password != null && !password.isEmpty()
                && password.equals(str(emp, "password")) && emp.get("status").getAsInt() == 1;
        account.addProperty("emp_id", ok ? str(emp, "emp_id") : "");
        account.addProperty("password", ok ? str(emp, "password") : "");
        account.addProperty("status", ok ? 1 : 0);
        account.addProperty("create_date", ok ? str(emp, "create_date_time") : "");
        account.addProperty("update_date", ok ? str(emp, "update_date_time") : "");
        return account;
    }

    JsonObject company(String compId) {
        return orBlank("companies", first(where("companies", "comp_id", compId)));
    }

    JsonObject site(String compId, String siteId) {
        return orBlank("sites", first(where("sites", "comp_id", compId, "comp_site_id", siteId)));
    }

    JsonArray receiptTailings(String compId, String siteId) {
        return where("receipt_tailings", "comp_id", compId, "site_id", siteId);
    }

    JsonArray customers(String compId, String siteId) {
        return where("customers", "comp_id", compId, "comp_site_id", siteId);
    }

    /** The site's active formula with its detail rows (by hour_start); formula_id 0 when there is none. */
    JsonObject formula(String compId, String siteId) {
        JsonObject found = null;
        for (JsonElement e : where("formulas", "comp_id", compId, "comp_site_id", siteId)) {
            if (e.getAsJsonObject().get("status").getAsInt() == 1) {
                found = e.getAsJsonObject();
                break;
            }
        }
        JsonObject formula = orBlank("formulas", found);
        JsonArray details = new JsonArray();
        if (found != null) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement d : where("formula_details", "formula_id", str(found, "formula_id"))) {
                rows.add(d.getAsJsonObject());
            }
            rows.sort(Comparator.comparingInt(d -> d.get("hour_start").getAsInt()));
            rows.forEach(details::add);
        }
        formula.add("formula_detail", details);
        return formula;
    }

    JsonArray employeeSites(String compId, String empId) {
        return where("employee_sites", "comp_id", compId, "emp_id", empId);
    }

    /** EmpProfile: the employee record; emp_id "" when there is none. */
    JsonObject employee(String compId, String empId) {
        return orBlank("employees", first(where("employees", "comp_id", compId, "emp_id", empId)));
    }

    /** getVehicles / getObjective / getContactType: the company's rows, each with the company's Thai name. */
    JsonArray companyList(String table, String compId) {
        JsonObject company = first(where("companies", "comp_id", compId));
        JsonArray rows = where(table, "comp_id", compId);
        for (JsonElement e : rows) {
            e.getAsJsonObject().addProperty("comp_th_name", company == null ? "" : str(company, "comp_th_name"));
        }
        return rows;
    }

    /** True when the site (comp_id, comp_site_id) has this logo file name. */
    boolean isSiteLogo(String compId, String siteId, String fileName) {
        JsonObject site = first(where("sites", "comp_id", compId, "comp_site_id", siteId));
        return site != null && fileName.equals(str(site, "comp_site_logo_image_name"));
    }

    /** True when some receipt tailing has this image_path. */
    boolean isTailingImage(String imagePath) {
        return first(where("receipt_tailings", "image_path", imagePath)) != null;
    }

    /** Copies of the rows of a table whose fields equal the given values (key, value, key, value...). */
    private JsonArray where(String table, String... keyValues) {
        JsonArray out = new JsonArray();
        JsonArray rows = root.has(table) ? root.getAsJsonArray(table) : new JsonArray();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                String value = keyValues[i + 1];
                if (value == null || !value.equals(str(row, keyValues[i]))) {
                    match = false;
                    break;
                }
            }
            if (match) {
                out.add(row.deepCopy());
            }
        }
        return out;
    }

    private static JsonObject first(JsonArray rows) {
        return rows.isEmpty() ? null : rows.get(0).getAsJsonObject();
    }

    /** The row, or a "not found" row: the table's fields with "" for text, 0 for numbers. */
    private JsonObject orBlank(String table, JsonObject row) {
        if (row != null) {
            return row;
        }
        JsonObject blank = new JsonObject();
        JsonArray rows = root.getAsJsonArray(table);
        if (rows != null && !rows.isEmpty()) {
            for (String key : rows.get(0).getAsJsonObject().keySet()) {
                JsonElement v = rows.get(0).getAsJsonObject().get(key);
                boolean number = v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber();
                blank.add(key, number ? new JsonPrimitive(0) : new JsonPrimitive(""));
            }
        }
        return blank;
    }

    private static String str(JsonObject row, String key) {
        JsonElement v = row.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }
}
